package zuo.wen.xinxin.app;

/**
 * Promoted rows. When a text is not empty, the grade lists show it and its link in place of some
 * scraped rows: lianText in junior high and high, fangText in primary.
 */
public class Constants {

    public static String lianText = "";
    public static String lianTextLine = "";
    public static String fangText = "";
    public static String fangTextLine = "";
}
