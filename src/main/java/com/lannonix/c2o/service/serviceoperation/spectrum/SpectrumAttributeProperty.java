package com.lannonix.c2o.service.serviceoperation.spectrum;

/**
 * This class describes the properties of native Spectrum attribute values.
 * 
 */
public class SpectrumAttributeProperty {

  /*
   * id = ID of the attribute, name = name of the attribute, typeId = type ID of
   * the attribute, typeName = name of the attribute type, groupId = group ID,
   * readable = is readable?, writable = is writable?, isList = whether the
   * value is a list.
   */
  public int id = 0;
  /**
   * The strings default to empty rather than null, so toString never prints "null" for an unset
   * name.
   */
  public String name = "";
  public int typeId = 0;
  public String typeName = "";
  public int groupId = 0;
  public boolean readable = false;
  public boolean writable = false;
  public boolean isList = false;

  @Override
  public String toString() {
    // IDs are printed in hex; for example an id of 65646 prints as id=0x1006e. The trailing
    // newline lets several properties be joined into one listing.
    return " name=" + this.name + ", id=0x" + Integer.toHexString(this.id) + ", typeName="
        + this.typeName + ", typeId=0x" + Integer.toHexString(this.typeId) + ", groupId=0x"
        + Integer.toHexString(this.groupId) + ", readable=" + this.readable + ", writable="
        + this.writable + ", isList=" + this.isList + "\n";
  }
}
