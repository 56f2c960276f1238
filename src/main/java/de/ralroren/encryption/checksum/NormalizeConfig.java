/*
 * Holds the settings that Normalization reads directly through package-private fields. The
 * constructor only stores them without checks, so an invalid locale name or rounding mode surfaces
 * only when a Normalization is built.
 */
package de.ralroren.encryption.checksum;

/**
 * Einstellungen, nach denen die Normalization Werte in Text umwandelt.
 * locale ist der Name einer Konstante von java.util.Locale, z.B. "ENGLISH".
 */
public class NormalizeConfig {

    String separator;
    String nullValue;
    boolean skipNull;
    /**
     * Null leaves dates in the JVM default time zone.
     */
    String timeZone;
    String dateFormat;
    String locale;
    int minFractionDigits;
    int maxFractionDigits;
    boolean grouping;
    /**
     * Name of a java.math.RoundingMode constant, or null to keep the number format's default.
     */
    String roundingMode;
    /**
     * Sorts each collection's entries as text, after escaping.
     */
    boolean sortCollections;
    boolean escapeSeparator;

    public NormalizeConfig(String separator, String nullValue, boolean skipNull, String timeZone, String dateFormat, String locale,
            int minFractionDigits, int maxFractionDigits, boolean grouping, String roundingMode, boolean sortCollections, boolean escapeSeparator) {
        this.separator = separator;
        this.nullValue = nullValue;
        this.skipNull = skipNull;
        this.timeZone = timeZone;
        this.dateFormat = dateFormat;
        this.locale = locale;
        this.minFractionDigits = minFractionDigits;
        this.maxFractionDigits = maxFractionDigits;
        this.grouping = grouping;
        this.roundingMode = roundingMode;
        this.sortCollections = sortCollections;
        this.escapeSeparator = escapeSeparator;
    }
}
