/*
 * Fixed English message strings used where no locale lookup is made; LocaleMessages puts
 * MESSAGE_NOT_FOUND in front of any missing key.
 */
package zenmebex;

public abstract interface MessageConstants {
  public static final String FEATURE_NOT_ENABLED = "The following feature is not enabled";
  
  public static final String PREVIEW_NOT_ENABLED = "The following feature is not enabled: PREVIEW";
  
  public static final String MESSAGE_NOT_FOUND = "Message not found: ";
  
  public static final String REFRESHED = "%prefix%%green%Refreshed!";
  
  public static final String RELOAD_COMPLETE = "%prefix%%green%Reload Complete!";
}
