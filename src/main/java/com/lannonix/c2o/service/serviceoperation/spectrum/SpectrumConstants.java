/*
 * Integer codes that name the kind of value an attribute holds. SpectrumModel.ModelAttributesEnum
 * stores one of these codes as the type of each attribute it lists.
 */
package com.lannonix.c2o.service.serviceoperation.spectrum;

/**
 * This class describes Spectrum-specific constants.
 * 
 */

public final class SpectrumConstants {

    /*
     * SPECTRUM SPECIFIC CONSTANTS
     */

    /*
     * Description: Used with Map Attributes
     */
    public static final int TEXT_VALUE = 0;
    /**
     * The codes run in order from 0 to 12 with none repeated, so each kind of value has exactly
     * one code.
     */
    public static final int INTEGER_VALUE = 1;
    public static final int BOOLEAN_VALUE = 2;
    public static final int DATE_VALUE = 3;
    public static final int MODEL_HANDLE_VALUE = 4;
    public static final int MODEL_TYPE_HANDLE_VALUE = 5;
    public static final int INET_ADDRESS_VALUE = 6;
    public static final int OCTET_STRING_VALUE = 7;
    public static final int TIME_TICKS_VALUE = 8;
    public static final int DOUBLE_VALUE = 9;
    public static final int LONG_VALUE = 10;
    public static final int HEX_VALUE = 11;
    public static final int TEXT_LIST = 12;
}
