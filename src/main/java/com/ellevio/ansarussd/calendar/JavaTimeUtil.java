package com.ellevio.ansarussd.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Holds a time of day in 24-hour and 12-hour form, with an AM/PM flag and a Persian
 * morning/afternoon label.
 */
public class JavaTimeUtil
{
	private String irMorningNight ;
    private String morningNight;
    
    private int irHour24;
    private int irHour;
    private int irMinute;
    private int irSecond;
    private int amPm;
    
    public JavaTimeUtil()
    {
        this(false);
    }

    public JavaTimeUtil(boolean roundTime)
    {
        super();

        // Every field below is read from this one instant, so the fields agree with each other.
        Calendar currentCalander = new GregorianCalendar();

        
        // "HH" gives 0 to 23 and "hh" gives 1 to 12, so 13:05 gives irHour24 13 and irHour 1.
        SimpleDateFormat simpleDateFormathour24 = new SimpleDateFormat("HH"); 
        irHour24 = Integer.parseInt(simpleDateFormathour24.format(currentCalander.getTime()));

        
        SimpleDateFormat simpleDateFormathour = new SimpleDateFormat("hh"); 
        irHour = Integer.parseInt(simpleDateFormathour.format(currentCalander.getTime()));

        
        SimpleDateFormat simpleDateFormatMinute = new SimpleDateFormat("mm"); 
        irMinute = Integer.parseInt(simpleDateFormatMinute.format(currentCalander.getTime()));
        
        SimpleDateFormat simpleDateFormatSecond = new SimpleDateFormat("ss"); 
        irSecond = Integer.parseInt(simpleDateFormatSecond.format(currentCalander.getTime()));
        
        // The marker text follows the default locale. If it matches neither AM nor PM, amPm stays
        // 0 and irMorningNight stays null.
        SimpleDateFormat simpleDateFormatio = new SimpleDateFormat("a"); 
        morningNight = simpleDateFormatio.format(currentCalander.getTime());
        if(morningNight.equalsIgnoreCase("AM"))
        {
            amPm = 0;
            irMorningNight = "صبح";
        }
        else if(morningNight.equalsIgnoreCase("PM"))
        {
            amPm = 1;
            irMorningNight = "عصر";
        }
    }
    
    /**
     * Method of getting hour.
     * @return int
     */
    public int getHour()
    {
        return irHour;
    }

    /**
     * Method for getting 24 hour.
     * @return int
     */
    public int getHour24()
    {
        return irHour24;
    }
    /**
     * Method to get a minute.
     * @return int
     */
    public int getMinute()
    {
        return irMinute;
    }

    /**
     * Method to get second.
     * @return int
     */
    public int getSecond()
    {
        return irSecond;
    }

    /**
     * a method to get the evening morning.
     * @return string
     */
    public String getIrMorningNight()
    {
        return irMorningNight;
    }
    
    public int getAmPm(){
    	return amPm;
    }
    /**
     * Method to set the AM/PM marker.
     * @param f String
     */
    public void setClockTime(String f)
    {
        // Changes only the marker text that getTime prints. amPm and irMorningNight are not
        // changed.
        morningNight = f;
    }
    /**
     * Method to set the hour and minute in Shall return.
     * @param irHour int
     * @param irMinute int
     */
    public void setClockTime24(int irHour, int irMinute)
    {
        // Only the 24-hour fields change. irHour, amPm and both labels keep their earlier values.
        this.irHour24 = irHour;
        this.irMinute = irMinute;
        this.irSecond = 0;
    }

    /**
     * Method to set the hour and minute in Shall return.
     * @param irHour int
     * @param irMinute int
     * @param irSecond int
     */
    public void setClockTime24(int irHour, int irMinute, int irSecond)
    {
        this.irHour24 = irHour;
        this.irMinute = irMinute;
        this.irSecond = irSecond;
        
        // Hours 12 and up count as afternoon, except 24, which counts as morning like 0. So 12
        // gives عصر and 24 gives صبح.
        if(irHour >= 12 && irHour != 24)
        {
            this.irMorningNight = "عصر";
        }
        else
        {
            this.irMorningNight = "صبح";
            
        }
    }

    
    /**
     * Method to set the hour and minute in Shall return.
     * @param irHour int
     * @param irMinute int
     * @param amPm int
     */
    public void setClockTime(int irHour, int irMinute, int amPm)
    {
        // irHour24 is not updated, so getTimeHourMinuteAmPm24 still shows the earlier 24-hour
        // value.
        this.irHour = irHour;
        this.irMinute = irMinute;
        this.amPm = amPm;
        this.irSecond = 0;
        
        // An amPm other than 0 or 1 leaves irMorningNight as it was.
        if(amPm == 0)
        {
            this.irMorningNight = "صبح";
        }
        else if(amPm == 1)
        {
            this.irMorningNight = "عصر";            
        }
        
    }
    /**
     * Method to set the hour and minute in Shall return.
     * @param irHour int
     * @param irMinute int
     * @param irSecond int
     * @param amPm int
     */
    public void setClockTime(int irHour, int irMinute, int irSecond, int amPm)
    {
        this.irHour = irHour;
        this.irMinute = irMinute;
        this.amPm = amPm;
        this.irSecond = irSecond;
        // An amPm other than 0 or 1 leaves irMorningNight as it was.
        if(amPm == 0)
        {
            this.irMorningNight = "صبح";
        }
        else if(amPm == 1)
        {
            this.irMorningNight = "عصر";            
        }
    }
    
    /**
     * A method to return the stored time as a string.
     * @return String
     */
    public String getTime()
    {
    	System.out.println(irHour24);
    	System.out.println(irHour);
    	System.out.println(irMinute);
    	System.out.println(irSecond);
    	System.out.println(morningNight);
    	System.out.println(irMorningNight);
        // Numbers are not zero-padded. For example, 9:05:03 in the morning prints
        // "9(9):5:3:AM(صبح)".
        return irHour24 + "(" + irHour + ")" + ":" + irMinute + ":" + irSecond + ":" + morningNight + "(" + irMorningNight + ")";
    }
    public String getTimeHourMinuteAmPm24()
    {
    	System.out.println(irHour24);
    	System.out.println(irMinute);
        return irHour24 + " : " + irMinute;
    }
    public String getTimeHourMinuteAmPm12()
    {
    	System.out.println(irHour);
    	System.out.println(irMinute);
    	System.out.println(irMorningNight);
        // The label follows the minutes with no space, so 1:05 in the afternoon gives "1 : 5عصر".
        return irHour + " : " + irMinute + irMorningNight;
    }
    public String getTimeHourMinute12()
    {
    	System.out.println(irHour);
    	System.out.println(irMinute);
    	System.out.println(irMorningNight);
        return irHour + " : " + irMinute;
    }
}
