package com.eldelor.spin.conf;

import java.util.Properties;

public class SpinConfiguration
{
	/** get the value of property whose key equals to the given key 
	 * 
	 * @param 	props	Properties object
	 * @param   key		key 
	 * @return  String	Value whose key equal to the given key
	 * @throws  Exception
	 */
    public static String getValue(Properties props, String key) throws Exception
    {
        String value = null;
        
        value = props.getProperty(key);
        if(value == null)
        {
            throw new Exception("No '"+key+"' value.");
        }
        
        return value;
    }
    
    /** get the int value of property whose key equals to the given key 
	 * 
	 * @param 	props	Properties object
	 * @param   key		key 
	 * @return  int	Value whose key equal to the given key
	 * @throws  Exception
	 */
    public static int getInt(Properties props, String key) throws Exception
    {
        String s = null;
        int value = 0;
                
        s = getValue(props, key);
        value = Integer.parseInt(s);
        
        return value;
    }
    
    /** get the long value of property whose key equals to the given key 
	 * 
	 * @param 	props	Properties object
	 * @param   key		key 
	 * @return  long	Value whose key equal to the given key
	 * @throws  Exception
	 */
    public static long getLong(Properties props, String key) throws Exception
    {
        String s = null;
        long value = 0;
                
        s = getValue(props, key);
        value = Long.parseLong(s);
        
        return value;
    }    
    
    
    /** get the value of property whose key equals to the given key
     * 
     * @param 	props	Properties object
     * @param 	key		key
     * @return true		if the value is "true"
     * @return false	else
     * @throws Exception
     */
    public static boolean getBoolean(Properties props, String key) throws Exception
    {
        String value = null;
        
        value = getValue(props, key);
        
        if(value.compareToIgnoreCase("true") == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }    

}
