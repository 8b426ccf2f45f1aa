/*
 * A mutable pair of a Locale and an Integer value, both set by the constructor and replaceable
 * through setters, with no null checks on either.
 */
package unnamed;

import java.util.Locale;

public class LocaleValueHolder {
    private Locale locale;
    private Integer value;

    public LocaleValueHolder(Locale l, Integer integer)
    {
        locale = l;
        value = integer;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public void setLocale(Locale l)
    {
        locale = l;
    }

    public Integer getValue()
    {
        return value;
    }

    public void setValue(Integer integer)
    {
        value = integer;
    }
}
