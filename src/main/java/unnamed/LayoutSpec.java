package unnamed;

public class LayoutSpec
{
	String name;
	int low;
	int high;
	int value;
	
	/**
	 * @return the value
	 */
	public int getValue() 
	{
		return value;
	}
	/**
	 * @param valueNew the value to set
	 */
	public void setValue(int valueNew)
	{
		value = valueNew;
	}
	/**
	 * @return the high
	 */
	public int getHigh() 
	{
		return high;
	}
	/**
	 * @param highNew the high to set
	 */
	public void setHigh(int highNew)
	{
		high = highNew;
	}
	/**
	 * @return the low
	 */
	public int getLow() 
	{
		return low;
	}
	/**
	 * @param lowNew the low to set
	 */
	public void setLow(int lowNew)
	{
		low = lowNew;
	}
	/**
	 * @return the name
	 */
	public String getName() 
	{
		return name;
	}
	/**
	 * @param nameNew the name to set
	 */
	public void setName(String nameNew)
	{
		name = nameNew;
	}
	public LayoutSpec( String sName, int iLow, int iHigh, int iValue)
	{
		name = sName;
		low = iLow;
		high = iHigh;
		value = iValue;
	}
}
