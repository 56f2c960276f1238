package de.ralroren.encryption.checksum;

/**
 * Einstellungen fuer die toString()-Texte der Objekte: trim entfernt Leerzeichen am Rand,
 * caseMode "CASE_INSENSITIVE" schreibt sie klein, "CASE_SENSITIVE" laesst sie wie sie sind.
 */
public class NormalizeObjectConfig {

    String caseMode;
    boolean trim;

    public NormalizeObjectConfig(String caseMode, boolean trim) {
        this.caseMode = caseMode;
        this.trim = trim;
    }
}
