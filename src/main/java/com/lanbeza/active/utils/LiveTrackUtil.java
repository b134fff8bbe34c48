/*
 * Holds live-track constants and builds share text: a random string over a given alphabet, a
 * share-message template whose %s takes an id, and an HTML email body with a button that links to
 * the track page for a group.
 */
package com.lanbeza.active.utils;

import java.util.Random;

public class LiveTrackUtil {
    public static final String  LIVE_TRACK_OP_DELETE_GROUP = "delete_group";
    public static final String  LIVE_TRACK_OP_CLEAR = "clear";
    /**
     * Public and non-final, so any caller can change this shared value of 10 at runtime.
     */
    public static int liveTrackInterval = 10;
    private static String LIVE_AND_GROUP_TRACK_LINK = "https://www.vendor.example/live-track/#/?id=";
    public static final String alphanum = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
    public static final int ACTION_CLOSE_EXTEND_24_HOUR_SWITCH = 0;
    public static final int ACTION_MANUAL_START_LIVE_TRACK = 1;
    public static final int ACTION_MANUAL_END_LIVE_TRACK = 2;
    public static final int ACTION_NO_ACTION = -1;
    /**
     * Built once, when the class initializes, from two i18N strings and the track link. The single
     * %s sits right after the link's id=, so String.format(LIVE_TRACK_SHARE_CONTENT, id) completes
     * the URL.
     */
    public static final String LIVE_TRACK_SHARE_CONTENT = i18N.get("M_LiveTrackShare_1") + i18N.get("M_LiveTrackShare_2") + "(" + LIVE_AND_GROUP_TRACK_LINK + "%s)" ;

    /**
     * Picks each of the length characters independently with rng.nextInt(characters.length()); for
     * example, length 8 over alphanum gives 8 chars drawn from 62 symbols. Length 0 returns "",
     * and an empty characters string makes nextInt throw IllegalArgumentException.
     */
    public static String generateString(Random rng, String characters, int length)
    {
        char[] text = new char[length];
        for (int i = 0; i < length; i++)
        {
            text[i] = characters.charAt(rng.nextInt(characters.length()));
        }
        return new String(text);
    }

    /**
     * Concatenates the HTML in a fixed order: a dark body, the logo link, the liveTrackSwitch text
     * inserted unescaped, two i18N web lines, a button that links to the track page for groupId,
     * and a footer that closes the body.
     */
    public static String emailContent(String liveTrackSwitch, String groupId, String url) {
        String linkToLiveTrack = LIVE_AND_GROUP_TRACK_LINK + groupId;
        String content = "<body style='background-color:#1b2538;margin: 0; width: 100%; height:auto; padding-bottom:5px;'>";
        String logo = "<div style='width:100%;color:white;padding-top:10px;height:50px;margin: 0 auto;text-align:center;'><a href='"
                + "https://www.vendor.example/"
                + "'><img style='height:35px;width:auto;' src='"
                + "https://www.vendor.example/download/Docs/brand-logo.png"
                + "'`/></a></div>";

        content += logo;

        String message = "<div style='padding:10px;color:white;height:auto;padding-bottom:10px;line-height:20px;margin-top:20px;'>";
        String messageEnd = "</div>";
        message += liveTrackSwitch;

        content += message + messageEnd;
        String webText = "<div style='padding:10px;color:white;height:auto;margim:10px;line-height:20px;'><div style='text-align:center;'><div style='font-weight:bold;margin:0;'>" +
                i18N.get("M_LiveTrackShare_Web1") +
                "</div></div><br/><div style='text-align:center'>" +
                i18N.get("M_LiveTrackShare_Web2") +
              "</div></div><br/>";

        content += webText;

        String button = "<a style='text-decoration:none;' href='" + linkToLiveTrack + "'><div style='width:200px;hright:auto;min-height:40px;line-height: 40px;text-align:center;margin:auto;background-color:#00d343;color:white;border-radius: 10px;margin-top:20px;'>"
                + i18N.get("B_LiveTrack") + "</div></a>";
        content += button;
        String footerBar = "<div style='color:#a2a2a2;bottom:5px;background-color:#1b2538;width:100%;height:30px;text-align:center;font-size:12px;margin-top:20px;'>" + i18N.get("Mailsignature") + "</div></body>";

        content += footerBar;

        return content;
    }

}
