/*
 * Mutable public fields that the Format constructor copies; initializationData starts empty rather
 * than null, so Format.equals can call size() on it.
 */
package app.media;

import java.util.Collections;
import java.util.List;

public final class FormatBuilder {
    public String id;
    public String sampleMimeType;
    public String codecs;
    public int sampleRate;
    public int channelCount;
    public List<byte[]> initializationData = Collections.emptyList();
    public String language;
}
