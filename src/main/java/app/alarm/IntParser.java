package app.alarm;

public class IntParser {

    /**
     * @param s sample String
     * @param or default int
     * @return int
     */
    public static int parseIntOr(String s, int or) {

        // Any failure, such as null, "12a" or a value beyond int range, returns or.
        try {
            return Integer.parseInt(s);
        } catch (Exception ignore) {
            return or;
        }

    }

}
