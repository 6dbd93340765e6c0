/*
 * Decodes DVB subtitle data: the constructor builds one DvbParser from page ids in the
 * initialization data, and z sends each buffer to that parser and wraps its output.
 */
package dvb;

import I7.G_2;

import java.util.List;

import v7.h_2;
import v7.i_2;

public final class DvbDecoder extends h_2 {

    private final DvbParser parser;

    public DvbDecoder(List initializationData) {
        super("DvbDecoder");

        // The first initialization entry holds the subtitle and ancillary page ids.
        G_2 defaultData = new G_2((byte[]) initializationData.get(0));

        // Call order matters: the first value read becomes the subtitle page id, the second the
        // ancillary one.
        int subtitlePageId = defaultData.J();
        int ancillaryPageId = defaultData.J();
        parser = new DvbParser(subtitlePageId, ancillaryPageId);
    }

    @Override
    protected i_2 z(byte[] data, int size, boolean reset) {
        // Clears the parser's carried-over state before this buffer is decoded.
        if (reset) {
            parser.reset();
        }
        return new DvbSubtitleResult(parser.decode(data, size));
    }
}
