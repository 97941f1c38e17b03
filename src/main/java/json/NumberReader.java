package json;

/**
 * Reads one number from the token stream of the given reader.
 */
public interface NumberReader { Number readNumber(n4.a_2 reader); }
