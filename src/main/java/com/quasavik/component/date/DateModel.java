package com.quasavik.component.date;

import com.quasavik.component.date.event.DateListener;

import java.util.Date;
import java.util.TimeZone;

/**
 * The model of a date component.<br>
 * <br>
 * By calling {@code set(Calendar.xxx, i)} the specified field is set to this
 * value. The value can be reset to <em>nothing</em> by {@code clear(Calendar.yyy)}. 
 *
 */
public interface DateModel {
  
  /**
   * Sets the date of this DateModel represented by <code>date</code>.
   * 
   * @param date the time
   */
  void setDate(final Date date);

  /**
   * Returns the date of this DateModel.
   * 
   * @return the date
   */
  Date getDate();

  /**
   * Sets the current <code>TimeZone</code>.
   *
   * @param timeZone the <code>TimeZone</code>
   */
  void setTimeZone(final TimeZone timeZone);

  /**
   * Returns the current <code>TimeZone</code>.
   *
   * @return the current <code>TimeZone</code>
   */
  TimeZone getTimeZone();

  /**
   * Sets the <code>field</code> to the given <code>value</code>.
   *
   * @param field the field
   * @param value the value
   */
  void set(final int field, final int value);

  /**
   * Returns the value of the <code>field</code>.
   * 
   * @param field the field
   * 
   * @return the value
   */
  int get(final int field);
  
  /**
   * Clears the <code>field</code>.
   *
   * @param field the field
   */
  void clear(final int field);
  
  /**
   * Determines whether a <code>field</code> has been set.
   * 
   * @param field the field
   * 
   * @return <code>true</code> if set; <code>false</code> otherwise
   */
  boolean isSet(final int field);
  
  /**
   * Sets whether the <code>field</code> should be used.
   * 
   * @param field the field
   * @param used <code>true</code> if the <code>field</code> should be used;
   * <code>false</code> otherwise
   */
  void setUsed(final int field, final boolean used);
  
  /**
   * Determines whether the <code>field</code> is part of the date model.
   * 
   * @param field the field
   * 
   * @return <code>true</code> if the <code>field</code> is allowed to be 
   * a part of the model; <code>false</code> otherwise
   */
  boolean isUsed(final int field);
  
  /**
   * Sets the auto century flag.
   * 
   * @param autoCentury <code>true</code> for auto century <code>false</code>
   * otherwise
   */
  void setAutoCentury(final boolean autoCentury);
  
  /**
   * Returns <code>true</code> if the DateModel is in <em>auto century</em>
   * mode; otherwise <code>false</code>.
   *
   * @return <code>true</code> if the DateModel is in <em>auto century</em>
   * mode; otherwise <code>false</code>
   */
  boolean isAutoCentury();

  /**
   * Sets the auto century year.
   * 
   * @param autoCenturyYear the auto century year
   */
  void setAutoCenturyYear(final int autoCenturyYear);

  /**
   * Returns the auto century year.
   *
   * @return the auto century year
   */
  int getAutoCenturyYear();

  /**
   * Checks whether the actual date is valid.
   * 
   * @return <code>true</code> if valid; <code>false</code> otherwise
   */
  boolean isDateValid();
  
  /**
   * Returns the minimum value of the <code>field</code>.
   *
   * @param field the field
   * @param date the date whose field is meant, or null
   * @return the minimum value
   */
  int getMinimumAllowed(final int field, final Date date);
  
  /**
   * Returns the maximum value of the <code>field</code>.
   *
   * @param field the field
   * @param date the date whose field is meant, or null
   * @return the maximum value
   */
  int getMaximumAllowed(final int field, final Date date);
  
  /**
   * Adds a <code>DateListener</code> to this DateModel.
   * 
   * @param l the listener
   */
  void addDateListener(final DateListener l);
  
  /**
   * Removes a <code>DateListener</code> from this DateModel.
   * 
   * @param l the listener
   */
  void removeDateListener(final DateListener l);
  
}
