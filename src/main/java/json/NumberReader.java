/*
 * Strategy that reads one number from a Gson JsonReader stream.
 */
package json;

import com.google.gson.stream.JsonReader;
import java.io.IOException;

public interface NumberReader { Number readNumber(JsonReader reader) throws IOException; }
