/*
 * Turns values into one text that stays the same for equal input. The constructor builds a
 * locale-bound date format and number format from a NormalizeConfig. add converts each value into
 * text, flattening arrays and collections recursively, and appends it to a list held by the
 * instance. getNormalizedString joins that list with the separator. The list keeps growing across
 * add calls until reset clears it.
 */
package de.ralroren.encryption.checksum;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Wandelt beliebige Werte in einen stabilen Text um: gleiche Eingabe, gleicher Text.
 */
public class Normalization {

    private NormalizeConfig config;
    private Locale locale;
    private SimpleDateFormat dateFormat;
    private NumberFormat numberFormat;
    private List<String> values = new ArrayList<>();

    public Normalization(NormalizeConfig config) {
        this.config = config;
        try {
            // Reads the public static Locale field whose name is config.locale, so "GERMAN" yields
            // Locale.GERMAN. An unknown name is rethrown as IllegalArgumentException.
            locale = (Locale) Locale.class.getField(config.locale).get(null);
        } catch( ReflectiveOperationException e ) {
            throw new IllegalArgumentException(e);
        }
        dateFormat = new SimpleDateFormat(config.dateFormat, locale);
        if( config.timeZone != null ) {
            // Without a time zone the format uses the JVM default zone, so the same Date could
            // print differently on different machines.
            dateFormat.setTimeZone(TimeZone.getTimeZone(config.timeZone));
        }
        numberFormat = NumberFormat.getNumberInstance(locale);
        numberFormat.setMinimumFractionDigits(config.minFractionDigits);
        numberFormat.setMaximumFractionDigits(config.maxFractionDigits);
        numberFormat.setGroupingUsed(config.grouping);
        if( config.roundingMode != null ) {
            // The name must match a RoundingMode constant exactly, such as "DOWN". Otherwise
            // NumberFormat keeps its default, HALF_EVEN.
            numberFormat.setRoundingMode(RoundingMode.valueOf(config.roundingMode));
        }
    }

    /**
     * Verwirft alle bisher hinzugefuegten Werte.
     */
    public void reset() {
        values.clear();
    }

    /**
     * Fuegt einen Wert hinzu; Collections und Object-Arrays Element fuer Element.
     */
    public void add(Object value, NormalizeObjectConfig objectConfig) {
        // When skipNull is off, null falls through to toText and becomes nullValue.
        if( value == null && config.skipNull ) {
            return;
        }
        // Only object arrays are flattened. A primitive array such as int[] is not an Object[] and
        // goes through toString instead.
        if( value instanceof Object[] ) {
            value = Arrays.asList((Object[]) value);
        }
        if( value instanceof Collection ) {
            int start = values.size();
            for( Object element : (Collection<?>) value ) {
                add(element, objectConfig);
            }
            if( config.sortCollections ) {
                // Only this collection's own entries are sorted, after escaping, so earlier values
                // keep their order. For example, "b\|x", "a", "NULL" becomes "NULL", "a", "b\|x",
                // because uppercase sorts before lowercase.
                Collections.sort(values.subList(start, values.size()));
            }
            return;
        }
        String text = toText(value, objectConfig);
        if( config.escapeSeparator ) {
            // Escaping happens after conversion, so " B|x " becomes "b\|x". Backslashes already in
            // the text are not escaped.
            text = text.replace(config.separator, "\\" + config.separator);
        }
        values.add(text);
    }

    private String toText(Object value, NormalizeObjectConfig objectConfig) {
        if( value == null ) {
            return config.nullValue == null ? "" : config.nullValue;
        }
        // Dates and numbers are formatted before the toString branch, so trim and caseMode never
        // apply to them.
        if( value instanceof Date ) {
            return dateFormat.format((Date) value);
        }
        if( value instanceof Number ) {
            return numberFormat.format(value);
        }
        String text = value.toString();
        if( objectConfig.trim ) {
            text = text.trim();
        }
        // Any caseMode other than "CASE_INSENSITIVE" leaves the case unchanged.
        if( "CASE_INSENSITIVE".equals(objectConfig.caseMode) ) {
            text = text.toLowerCase(locale);
        }
        return text;
    }

    /**
     * @return die Werte seit dem letzten reset(), durch den Trenner verbunden
     */
    public String getNormalizedString() {
        // With no values added since the last reset, the result is the empty string.
        return String.join(config.separator, values);
    }
}
