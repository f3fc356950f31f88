package com.tencent.reading.minsheng.model;

/**
 * Public fields with no accessors. Integer fields use the codes listed above them, and nothing
 * here checks the ranges.
 */
public class SaveConfig {
	
	/**1.排量*100000，例如：1100000，数字0*/
	public int displace;
	/**档位数量*/
	public int level;
	/**1-自动，2-手动*/
	public int transmission;
	/**1-涡轮增压，2-多气门，3-其他*/
	public int inletway;
	/**1-良，2-中，3-优*/
	public int highPrice;
	/**1-良，2-中，3-优*/
	public int lowPrice;
	/**乘座人数，5-7*/
	public int seatnum;
	/**气缸数量，3-4*/
	public int total;
	/**1-电，2-气，3-汽油，4-柴油*/
	public int fuel;
	/**1-自主品牌，2-日系品牌，3-欧系品牌, 4-三厢车，5-掀背车，6-后驱*/
	public int country;
	/**车型驱动*/
	public int driver;
	
	/**
	 * These two floats and configs have no documented codes or ranges.
	 */
	public float highPriceX;
	public float lowPriceX;
	public String configs;
}
