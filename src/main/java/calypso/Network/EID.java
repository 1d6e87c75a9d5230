/*
 * Constants for the byte layout of an EID: the offsets of its family, maker, year, type and
 * variety fields, and the byte codes each field can hold.
 */
package calypso.Network;

public interface EID
{
  //Field positions
  int FAMILY_LOC   = 0;
  /**
   * YEAR_LOC is 2 and TYPE_LOC is 6, so offsets 3 to 5 have no named field here.
   */
  int MADEBY_LOC   = 1;
  int YEAR_LOC     = 2;
  int TYPE_LOC     = 6;
  int VARIETY_LOC  = 7;

  //Familes
  public byte Family_Calypso=0x01;
  public byte Family_Adams=0x02;

  //Made By
  public byte MadeBy_AVCT_HSV_USA=0x0A;
  public byte MadeBy_AVCT_SHANNON_EU=0x0B;
  public byte MadeBy_RESERVED=0x0C;
  public byte MadeBy_KBM_HSV_USA=0x0D;
  public byte MadeBy_SYNCRO_ARAB_USA=0x0E;
  public byte MadeBy_LICOM_MALAYSIA=0x0F;
  public byte MadeBy_MIDSOUTH_GADSDEN_USA=0x1A;
  public byte MadeBy_STEVENSON_GADSDEN_USA=0x1B;
  public byte MadeBy_MAXVISION_HSV_USA=0x1C;
  public byte MadeBy_AVCT_REDMOND_USA=0x1D;
  public byte MadeBy_AVCT_ACTON_USA=0x1E;

  //Made In
  public byte Year_2001=0x0D;
  /**
   * Year codes rise by one per year from 0x0D for 2001, so 2002 is 0x0E and 2010 is 0x16.
   */
  public byte Year_2002=0x0E;
  public byte Year_2003=0x0F;
  public byte Year_2004=0x10;
  public byte Year_2005=0x11;
  public byte Year_2006=0x12;
  public byte Year_2007=0x13;
  public byte Year_2008=0x14;
  public byte Year_2009=0x15;
  public byte Year_2010=0x16;


  //Type
  public byte Type_CIP=0x10;
  /**
   * Unit types use only the high nibble, from 0x10 to 0x70, with a zero low nibble.
   */
  public byte Type_AMS=0x20;
  public byte Type_ERM=0x30;
  public byte Type_AUP=0x40;
  public byte Type_RCM=0x50;
  public byte Type_LOG=0x60;
  public byte Type_MSA=0x70;

  /**
   * Broadcast codes are 0xF0 and above, which exceeds the signed byte range, so the cast stores
   * them as negative values; for example, 0xFF becomes -1.
   */
  public byte Type_BCAST_ALL=(byte)0xFF;
  public byte Type_BCAST_ROUTE=(byte)0xF0;
  public byte Type_BCAST_AUP=(byte)0xF1;
  public byte Type_BCAST_AMS=(byte)0xF2;
  public byte Type_BCAST_CIP=(byte)0xF3;
  public byte Type_BCAST_ERM=(byte)0xF4;
  public byte Type_BCAST_LOG=(byte)0xF5;
  public byte Type_BCAST_TEST=(byte)0xF6;


  //Variety
  public byte Variety_NONE=0x00;
  /**
   * Related varieties share a high nibble; for example, the four port variants fall between 0x40
   * and 0x43.
   */
  public byte Variety_PROTOTYPE=0x01;
  public byte Variety_PS2=0x10;
  public byte Variety_SUN=0x11;
  public byte Variety_USB=0x12;
  public byte Variety_SERIAL=0x13;
  public byte Variety_64x16=0x20;
  public byte Variety_32x8=0x21;
  public byte Variety_4PORT=0x40;
  public byte Variety_1PORT=0x41;
  public byte Variety_2PORT=0x42;
  public byte Variety_2PORTWSKEW=0x43;


}
