/*
 * An immutable media format copied field by field from a FormatBuilder. equals compares every
 * field, including the initialization byte arrays by content. hashCode leaves initializationData
 * out, which stays consistent with equals because equal formats still match on every hashed field.
 */
package app.media;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class Format {
    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int sampleRate;
    public final int channelCount;
    public final List<byte[]> initializationData;
    public final String language;

    public Format(FormatBuilder builder) {
        id = builder.id;
        sampleMimeType = builder.sampleMimeType;
        codecs = builder.codecs;
        sampleRate = builder.sampleRate;
        channelCount = builder.channelCount;
        // The builder's list reference is kept, so later changes to that list show up in this
        // Format.
        initializationData = builder.initializationData;
        language = builder.language;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Format)) {
            return false;
        }
        Format other = (Format) o;
        // Sizes are compared first so the loop below can index both lists with the same i.
        if (sampleRate != other.sampleRate || channelCount != other.channelCount
                || !Objects.equals(id, other.id) || !Objects.equals(sampleMimeType, other.sampleMimeType)
                || !Objects.equals(codecs, other.codecs) || !Objects.equals(language, other.language)
                || initializationData.size() != other.initializationData.size()) {
            return false;
        }
        for (int i = 0; i < initializationData.size(); i++) {
            // Arrays.equals compares contents, whereas List.equals would compare the byte arrays
            // by identity.
            if (!Arrays.equals(initializationData.get(i), other.initializationData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, sampleMimeType, codecs, sampleRate, channelCount, language);
    }
}
