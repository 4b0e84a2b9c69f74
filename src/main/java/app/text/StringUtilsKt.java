/*
 * Static string helpers: the text after the last dot, and a character search that can restart from
 * index 0.
 */
package app.text;

/**
 * 字符串工具合集
 */
public class StringUtilsKt extends StringsBase {

    /**
     * 返回最后一个 '.' 之后的部分，没有 '.' 时返回原字符串
     */
    public static String substringAfterLast(String value) {
        // For example, "a.b.c" gives "c" and "a." gives an empty string.
        int lastIndex = value.lastIndexOf('.', value.length() - 1);
        String result;
        if (lastIndex == -1) {
            result = value;
        } else {
            result = value.substring(lastIndex + 1, value.length());
        }

        return result;
    }

    /**
     * defaultsMask 的第2位被置位时从头开始查找
     */
    public static int indexOf(String value, char ch, int startIndex, int defaultsMask) {
        return value.indexOf(ch, (defaultsMask & 2) != 0 ? 0 : startIndex);
    }
}
