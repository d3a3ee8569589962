/*
 * Allocates an image array of the requested size, runs a SAX parse over the given stream and
 * returns the array.
 */
package hello;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoadTextur {
	/**
	 * Element and attribute names for the texture XML, the same set that ReadXMLFile uses.
	 */
	public static final String TEX = "texture";
	public static final String TEX_X = "x";
	public static final String TEX_Y = "y";
	public static final String TEX_DX = "width";
	public static final String TEX_DY = "height";
	public static final String TEX_ID = "id";
	public static final String TEX_NAME = "src";
	public static final String TEX_REGION = "textureregion";

	Image bitmap = null;
	Image[] TexArr = null;

	public Image[] loadLevelFromStream(InputStream pInputStream, int no)
	throws IOException, ParserConfigurationException, SAXException {
		// TexArr is a field, so each call replaces the array from the previous call.
		TexArr = new Image[no];
		// SAX and parser-configuration failures are swallowed and the array is still returned,
		// while an IOException from the stream reaches the caller.
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			DefaultHandler handler = new DefaultHandler() {

				public void startElement(final String uri,
						final String localName, final String qName,
						final Attributes attributes) throws SAXException {
					// Element names are compared without regard to case.
					if (qName.equalsIgnoreCase(TEX)) {
					} else if (qName.equalsIgnoreCase(TEX_REGION)) {
					}
				}
			};
			sp.parse(pInputStream, handler);
		} catch (SAXException se) {
		} catch (ParserConfigurationException pe) {
		}
		return TexArr;
	}
}
