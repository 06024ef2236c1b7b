/*
 * Turns one comma-separated line of at least eight fields into six numeric ad-slot settings, an ad
 * type and an ad unit id. The constructor checks fields with isNumeric before parsing. A line that
 * fails the checks leaves every number 0 and both strings empty.
 */
package com.hd.SportsCarWallpapers.beautifulcar.wallpaper;

public class AdSlot {
    long showLimit;
    long divorce;
    long clickLimit;
    long firstToSkip;
    long interval;
    long availabilityLimit;
    String adType;
    String adUnitId;

    public AdSlot(String commaSeperatedString) {
        String[] parts = commaSeperatedString.split(",");
        // Eight fields are needed because indexes 0 to 7 are read, and any extra fields are
        // ignored. For example, "5,1,3,0,2,10,admob,x" passes.
        if (parts.length > 7) {
            if (isNumeric(parts[0].replace(" ", "")) &&
                    isNumeric(parts[1].replace(" ", "")) &&
                    isNumeric(parts[2].replace(" ", "")) &&
                    !parts[3].replace(" ", "").equals("") &&
                    !parts[4].replace(" ", "").equals("")) {
                showLimit = Long.parseLong(parts[0].replace(" ", ""));
                divorce = Long.parseLong(parts[1].replace(" ", ""));
                clickLimit = Long.parseLong(parts[2].replace(" ", ""));
                firstToSkip = Long.parseLong(parts[3].replace(" ", ""));
                interval = Long.parseLong(parts[4].replace(" ", ""));
                // interval is never below 1; for example, "0" or "-3" becomes 1.
                if (interval < 1) {
                    interval = 1;
                }
                availabilityLimit = Long.parseLong(parts[5].replace(" ", ""));
                // Spaces are stripped from every field before it is checked or parsed, so " 5 "
                // reads as 5. adType is also lower-cased, so "AdMob" becomes "admob".
                adType = parts[6].replace(" ", "").toLowerCase();
                adUnitId = parts[7].replace(" ", "");
            } else {
                showLimit = divorce = clickLimit = firstToSkip = interval = availabilityLimit = 0;
                adType = adUnitId = "";
            }

        } else {
            showLimit = divorce = clickLimit = firstToSkip = interval = availabilityLimit = 0;
            adType = adUnitId = "";
        }
    }

    /**
     * Accepts only what Long.parseLong accepts, so "-3" passes while "" and "3.5" fail.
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
