/*
 * Holds paired uphill and downhill values for time, distance, heart rate, cadence, speed, power
 * and temperature in public fields that callers read and write directly.
 */
package com.lanbeza.active.utils;

public class UpDownHillResultObj {
	
	public int upTotalTime;
	public int downTotalTime;
	public float upTotalDistance;
	public float downTotalDistance;
	
	public int upHeartRate;
	public int downHeartRate;
	
	public int   upCadence;
	public int  downCadence;
	
	public double upSpeed;
	public double downSpeed;
	
	public int    upPower;
	public int    downPower;
	
	public int   upTemperature;
	public int   downTemperature;
	
	
	
	
	/**
	 * Sets every field to -1 instead of Java's default 0, so -1 is the value of any field not
	 * assigned later.
	 */
	public UpDownHillResultObj (){
		this.upTotalTime       =  -1 ;
		this.downTotalTime     =  -1 ;
		this.upTotalDistance   = -1 ;
		this.downTotalDistance = -1 ;
		
		this.upHeartRate       = -1  ;
		this.downHeartRate     = -1 ;
		
		this.upCadence         = -1;
		this.downCadence       = -1;
		
		this.upSpeed           = -1;
		this.downSpeed         = -1;
		
		this.upPower           = -1;
		this.downPower         = -1;
		
		this.upTemperature     =-1;
		this.downTemperature   = -1;
		
	  }
}
