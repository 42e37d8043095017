/*
 * Declares only a nested enum with the constants CROP and FIT.
 */
package brineren.makemeold.oldage.lookold;

public class ScalingUtilities 
{
	public enum ScalingLogic 
	{
		CROP, FIT
	}	
}
