/*
 * Holds one typed value together with two integer type codes, specType and itpamType. Each
 * constructor fills exactly one value field, and toString reports the first non-null field in a
 * fixed order.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

import java.util.Date;

public class SpectrumValue
{
    /**
     * Both type codes are boxed but are always set from int arguments, so neither is null after
     * construction.
     */
    private Integer  specType = null;
    private Integer  itpamType = null;
    /**
     * Only the field picked by the constructor overload is set; the rest stay null, and the
     * matching accessor returns null for a value of another kind.
     */
    private Boolean  boolValue = null;
    private Date     dateValue = null;
    private Double   doubValue = null;
    private Integer  intValue = null;
    private Long     longValue = null;
    private String   strValue = null;
    private String[] strList = null;

    public SpectrumValue(int specType, int itpamType, boolean value)
    {
        this.specType = specType;
        this.itpamType = itpamType;
        boolValue = value;
    }

    /**
     * The Date, Double, Long and String overloads accept null, which leaves every value field null
     * and makes toString return "".
     */
    public SpectrumValue(int specType, int itpamType, Date value)
    {
        this.specType = specType;
        this.itpamType = itpamType;
        dateValue = value;
    }

    public SpectrumValue(int specType, int itpamType, Double value)
    {
        this.specType = specType;
        this.itpamType = itpamType;
        doubValue = value;
    }


    public SpectrumValue(int specType, int itpamType, int value)
    {
        this.specType = specType;
        this.itpamType = itpamType;
        intValue = value;
    }

    public SpectrumValue(int specType, int itpamType, Long value)
    {
        this.specType = specType;
        this.itpamType = itpamType;
        longValue = value;
    }

    public SpectrumValue(int specType, int itpamType, String value)
    {
        this.specType = specType;
        this.itpamType = itpamType;
        strValue = value;
    }

    /**
     * The array is copied element by element, so later changes to the caller's array do not show
     * here. A null argument throws NullPointerException at value.length.
     */
    public SpectrumValue(int specType, int itpamType, String[] value)
    {
        this.specType = specType;
        this.itpamType = itpamType;
        strList = new String[value.length];
        System.arraycopy( value, 0, strList, 0, strList.length );
    }

    public Integer specType()
    {
        return specType;
    }

    public Integer itpamType()
    {
        return itpamType;
    }

    public Boolean boolValue()
    {
        return boolValue;
    }

    public Date dateValue()
    {
        return dateValue;
    }

    public Double doubValue()
    {
        return doubValue;
    }

    public Integer intValue()
    {
        return intValue;
    }

    public Long longValue()
    {
        return longValue;
    }

    public String strValue()
    {
        return strValue;
    }

    /**
     * Returns the internal copy itself, so a caller that changes it changes this value.
     */
    public String[] strList()
    {
        return strList;
    }

    /**
     * At most 16 elements are joined with ", ". For example a 20-element list prints its first 16
     * entries followed by " [VALUES TRUNCATED AFTER INDEX 16]", while a null or empty list gives
     * "". Null elements print as "null".
     */
    protected String toStringFromList( String[] strList )
    {
        String retStr = "";

        final int MAX_PRINT_INDEX = 16;
        if( strList != null && strList.length > 0 )
        {
            int maxIndex = Math.min(strList.length, MAX_PRINT_INDEX);
            for( int i = 0; i < maxIndex; i += 1)
            {
                retStr += strList[i] + ", ";
            }
            // Drop the trailing separator
            retStr = retStr.substring( 0, retStr.length() - 2 );
            if ( strList.length > MAX_PRINT_INDEX) {
                retStr += " [VALUES TRUNCATED AFTER INDEX " + MAX_PRINT_INDEX + "]";
            }
        }

        return retStr;
    }

    /**
     * The checks run in order boolean, date, double, integer, long, string, list. Since a
     * constructor sets only one field, at most one branch can match.
     */
    public String toString()
    {
        String desc = "";

        if( boolValue != null )
            desc = "Boolean value : " + boolValue.toString();
        else
        if( dateValue != null )
            desc = "Date value : " + dateValue.toString();
        else
        if( doubValue != null )
            desc = "Double value : " + doubValue.toString();
        else
        if( intValue != null )
           desc = "Integer value : " + intValue.toString();
        else
        if( longValue != null )
           desc = "Long value : " + longValue.toString();
        else
        if( strValue != null )
           desc = "String value : " + strValue;
        else
        if( strList != null )
           desc = "List value : " + toStringFromList( strList);

        return desc;
    }
}
