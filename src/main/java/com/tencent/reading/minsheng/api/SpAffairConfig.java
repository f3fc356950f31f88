/*
 * Static helpers that read, write and clear entries in a private SharedPreferences file named by
 * configName, opened anew through the given context on every call. Each writer rejects a null or
 * empty entity name by returning without writing, and each reader returns a fixed empty value for
 * such a name. Writes go through apply, so the in-memory value is visible at once while the disk
 * write happens in the background, with no result reported. Values keep their stored type, so a
 * reader must match the setter used for that key.
 */
package com.tencent.reading.minsheng.api;

import android.content.Context;
import android.content.SharedPreferences;

public class SpAffairConfig
{
    /**
     * Removes every key in the named file in one edit.
     */
    public static void delAll(String configName, Context context)
    {
        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

    public static void setConfig(String configName, String entityName, String entityValue, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return;
        }

        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null entityValue is allowed, and SharedPreferences treats putString with null as
        // removing the key.
        editor.putString(entityName, entityValue);

        editor.apply();
    }

    public static void setConfig(String configName, String entityName, int entityValue, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return;
        }

        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(entityName, entityValue);

        editor.apply();
    }

    public static void setConfig(String configName, String entityName, float entityValue, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return;
        }

        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putFloat(entityName, entityValue);

        editor.apply();
    }

    public static void setConfig(String configName, String entityName, long entityValue, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return;
        }

        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(entityName, entityValue);

        editor.apply();
    }

    /**
     * A missing key and a null or empty name both give "", so callers cannot tell an absent entry
     * from a stored empty string.
     */
    public static String getConfig(String configName, String entityName, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return "";
        }

        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        return settings.getString(entityName, "");
    }

    public static float getFloatConfig(String configName, String entityName, float dfvalue, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            // With a null or empty name the numeric getters return 0, not dfvalue; dfvalue is used
            // only when the key is absent.
            return 0;
        }
        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        return settings.getFloat(entityName, dfvalue);
    }
    
    public static int getIntConfig(String configName, String entityName, int dfvalue, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return 0;
        }
        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        // Reading a key that another setter overload stored, such as a long or a string, throws
        // ClassCastException from SharedPreferences.
        return settings.getInt(entityName, dfvalue);
    }
    
    public static long getLongConfig(String configName, String entityName, long dfvalue, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return 0;
        }
        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        return settings.getLong(entityName, dfvalue);
    }
    
    public static void setConfig(String configName, String entityName, boolean entityValue, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return;
        }
        
        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(entityName, entityValue);

        editor.apply();
    }    

    /**
     * The default for a missing key is fixed at false, unlike the numeric getters, which take a
     * caller default.
     */
    public static boolean getBooleanConfig(String configName, String entityName, Context context)
    {
        if (entityName == null || entityName.equals(""))
        {
            return false;
        }
        SharedPreferences settings = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
        return settings.getBoolean(entityName, false);
    }    
}
