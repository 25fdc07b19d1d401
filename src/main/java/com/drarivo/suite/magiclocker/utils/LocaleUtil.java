/*
 * Classifies the device's default locale as simplified or traditional Chinese from its language
 * and country codes.
 */
package com.drarivo.suite.magiclocker.utils;

import java.util.Locale;

public class LocaleUtil {
	public static boolean isSimplifiedChineseRegion() {
		boolean isChinese = false;
		
        // Any language code containing "zh" qualifies and only the country TW is excluded, so
        // zh-HK returns true here and also from isChineseTraditionalRegion.
        if(Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH).contains("zh")) {
        	if(!Locale.getDefault().getCountry().equals("TW")){
        		isChinese = true;
        	}
        }
        
        return isChinese;
	}
	
	public static boolean isChineseTraditionalRegion() {
		boolean isChinese = false;
		
        if(Locale.getDefault().getLanguage().toLowerCase(Locale.ENGLISH).contains("zh")) {
        	// Only the countries TW and HK count; other zh locales, such as CN or SG, return
        	// false.
        	if(Locale.getDefault().getCountry().equals("TW") 
        			|| Locale.getDefault().getCountry().equals("HK")) {
        		isChinese = true;
        	}
        }
        
        return isChinese;
	}
}
