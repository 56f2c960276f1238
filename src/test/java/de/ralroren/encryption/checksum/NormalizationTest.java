/*
 * Checks that Normalization applies its configuration settings by tracing two configurations to
 * their exact output strings.
 */
package de.ralroren.encryption.checksum;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class NormalizationTest {

    @Test
    public void appliesConfiguration() {
        Normalization n = new Normalization(new NormalizeConfig("|", "NULL", false, "GMT+2", "yyyy-MM-dd HH:mm", "GERMAN", 0, 2, true, "DOWN", true, true));
        NormalizeObjectConfig lower = new NormalizeObjectConfig("CASE_INSENSITIVE", true);
        n.add(new Object[] { " B|x ", "a", null }, lower);
        n.add(1234.567, lower);
        n.add(new Date(0), lower);
        // Sorting after escaping puts "NULL" first. With DOWN, 1234.567 is cut to 1.234,56 in
        // German format, and Date(0) in GMT+2 prints as 02:00.
        assertEquals("NULL|a|b\\|x|1.234,56|1970-01-01 02:00", n.getNormalizedString());

        n = new Normalization(new NormalizeConfig(";", null, true, null, "yyyy", "ENGLISH", 0, 0, false, null, false, false));
        n.add(Arrays.asList(" Z ", null, 1.5), new NormalizeObjectConfig("CASE_SENSITIVE", false));
        // Here null is skipped, " Z " keeps its spaces, and with no fraction digits 1.5 rounds
        // half-even to 2.
        assertEquals(" Z ;2", n.getNormalizedString());
    }
}
