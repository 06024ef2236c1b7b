package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

public class chandrodaya {
    long supplying;
    long divorce;
    long remember;
    long sibling;
    long hemanga;
    long benefit;
    String marx;
    String prentice;

    /**
     * The string needs at least eight comma-separated fields. Fields past the eighth are ignored,
     * and anything shorter leaves all numbers 0 and both strings empty.
     */
    public chandrodaya(String commaSeperatedString) {
        String[] parts = commaSeperatedString.split(",");
        if (parts.length > 7) {
            // Spaces are removed inside each field, so " 1 2" reads as 12.
            if (isNumeric(parts[0].replace(" ", "")) &&
                    isNumeric(parts[1].replace(" ", "")) &&
                    isNumeric(parts[2].replace(" ", "")) &&
                    !parts[3].replace(" ", "").equals("") &&
                    !parts[4].replace(" ", "").equals("")) {
                supplying = Long.parseLong(parts[0].replace(" ", ""));
                divorce = Long.parseLong(parts[1].replace(" ", ""));
                remember = Long.parseLong(parts[2].replace(" ", ""));
                sibling = Long.parseLong(parts[3].replace(" ", ""));
                hemanga = Long.parseLong(parts[4].replace(" ", ""));
                // hemanga is never below 1; for example, "0" or "-3" becomes 1.
                if (hemanga < 1) {
                    hemanga = 1;
                }
                benefit = Long.parseLong(parts[5].replace(" ", ""));
                marx = parts[6].replace(" ", "").toLowerCase();
                prentice = parts[7].replace(" ", "");
            } else {
                supplying = divorce = remember = sibling = hemanga = benefit = 0;
                marx = prentice = "";
            }

        } else {
            supplying = divorce = remember = sibling = hemanga = benefit = 0;
            marx = prentice = "";
        }
    }

    /**
     * Signed values within the long range pass, so "-5" is numeric. Out-of-range values fail.
     */
    public boolean isNumeric(String string) {
        try {
            Long.parseLong(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
