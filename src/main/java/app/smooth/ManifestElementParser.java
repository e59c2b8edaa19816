/*
 * parse walks the document once: it finds the first start tag, requires it to be
 * SmoothStreamingMedia, builds a StreamManifest from its attributes, then appends one
 * StreamElement for each StreamIndex start tag until the root closes. The helpers throw on absent
 * or malformed values, so a caller gets either a full manifest or an exception.
 */
package app.smooth;

import com.google.android.exoplayer2.ParserException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a Smooth Streaming manifest's SmoothStreamingMedia element and its StreamIndex children.
 */
public class ManifestElementParser {

    public ManifestElementParser(String baseUri) {
        // Stream URLs would resolve against baseUri; the fields parsed here need none.
    }

    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        // next() runs before the first check, so the parser must not yet be past the root start
        // tag.
        int event = parser.next();
        while (event != XmlPullParser.START_TAG) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw ParserException.b("No SmoothStreamingMedia element", null);
            }
            event = parser.next();
        }
        if (!"SmoothStreamingMedia".equals(parser.getName())) {
            throw ParserException.b("Unexpected root element " + parser.getName(), null);
        }
        String timeScale = parser.getAttributeValue(null, "TimeScale");
        // TimeScale defaults to 10000000 when absent; MajorVersion, MinorVersion and Duration are
        // required, and the versions are cast to int. IsLive is false unless it reads "true" in
        // any letter case.
        StreamManifest manifest = new StreamManifest(
                (int) requiredLong(parser, "MajorVersion"),
                (int) requiredLong(parser, "MinorVersion"),
                timeScale == null ? 10_000_000L : parseLong(timeScale),
                requiredLong(parser, "Duration"),
                Boolean.parseBoolean(parser.getAttributeValue(null, "IsLive")));
        // An end tag reports the same depth as its start tag, so the loop ends at the root's
        // close, while StreamIndex matches at any depth; e.g. a root holding one <StreamIndex
        // Type="video" Name="v"/> yields StreamElement(2, "v").
        int depth = parser.getDepth();
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT
                && !(event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
            if (event == XmlPullParser.START_TAG && "StreamIndex".equals(parser.getName())) {
                manifest.streams.add(new StreamElement(
                        parseType(parser.getAttributeValue(null, "Type")),
                        parser.getAttributeValue(null, "Name")));
            }
        }
        return manifest;
    }

    private static long requiredLong(XmlPullParser parser, String name) throws ParserException {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            throw ParserException.b("Missing required field: " + name, null);
        }
        return parseLong(value);
    }

    private static long parseLong(String value) throws ParserException {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            // Passes null as the message and keeps the NumberFormatException as the cause.
            throw ParserException.b(null, e);
        }
    }

    private static int parseType(String type) throws ParserException {
        if ("audio".equalsIgnoreCase(type)) {
            return 1;
        } else if ("video".equalsIgnoreCase(type)) {
            return 2;
        } else if ("text".equalsIgnoreCase(type)) {
            return 3;
        }
        // A missing Type attribute arrives as null and also ends up here.
        throw ParserException.b("Invalid stream type: " + type, null);
    }
}
