/*
 * Properties subclass that tolerates nulls where Hashtable would throw: each null key or value
 * prints a stack trace. A null key is then ignored on writes and yields "" on reads, while a null
 * value is stored as "".
 */
package com.tencent.reading.minsheng.api;

import java.util.Hashtable;
import java.util.Properties;

public class PropertiesSafeWrapper extends Properties
{
    public PropertiesSafeWrapper()
    {

    }

    /**
     * A null or empty table leaves the properties empty.
     */
    public PropertiesSafeWrapper(Hashtable<Object, Object> table)
    {
        if (table != null && table.size() > 0)
        {
            putAll(table);
        }
    }

    public Object setProperty(String key, String value)
    {
        if (key == null)
        {
            new Exception().printStackTrace();
            // Returns null, as if the key had no previous value.
            return null;
        }
        if (value == null)
        {
            new Exception().printStackTrace();
            value = "";
        }
        return super.setProperty(key, value);
    }

    public synchronized Object put(Object key, Object value)
    {
        if (key == null)
        {
            new Exception().printStackTrace();
            return null;
        }
        if (value == null)
        {
            new Exception().printStackTrace();
            value = "";
        }
        return super.put(key, value);
    }

    public String getProperty(String key)
    {
        if (key == null)
        {
            new Exception().printStackTrace();
            return "";
        }
        return super.getProperty(key);
    }

    public String getProperty(String key, String defaultValue)
    {
        if (key == null)
        {
            new Exception().printStackTrace();
            // A null key returns "" even when a defaultValue is given.
            return "";
        }
        return super.getProperty(key, defaultValue);
    }
}
