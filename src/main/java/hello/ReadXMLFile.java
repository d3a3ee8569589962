/*
 * Builds an image array from an XML resource: a texture element loads a sheet image, and each
 * textureregion element crops a rectangle from the current sheet into the slot named by its id.
 * The resource is read with getClass().getResourceAsStream, and any exception during the parse
 * makes the method return null instead of a partly filled array. Tag names match without regard to
 * case.
 */
package hello;

import javax.microedition.lcdui.Image;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadXMLFile {
	public static final String TEX = "texture";
	public static final String TEX_X = "x";
	public static final String TEX_Y = "y";
	public static final String TEX_DX = "width";
	public static final String TEX_DY = "height";
	public static final String TEX_ID = "id";
	public static final String TEX_NAME = "src";
	public static final String TEX_REGION = "textureregion";

	Image[] img = null;
	Image loadImg = null;

	Image[] loadLevelFromStream(String filename, int no) {
		img = new Image[no];
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();

			DefaultHandler handler = new DefaultHandler() {

				boolean bfname = false;

				boolean blname = false;

				boolean bnname = false;

				boolean bsalary = false;

				public void startElement(final String uri,
						final String localName, final String qName,
						final Attributes attributes) throws SAXException {
					if (qName.equalsIgnoreCase(TEX)) {

						String filename = SAXUtils.getAttributeOrThrow(
								attributes, "file");
						// Later regions are cut from whichever sheet was loaded most recently, and
						// add returns null when the image cannot be created.
						loadImg = add(filename);
					}
					if (qName.equalsIgnoreCase(TEX_REGION)) {
						int x = SAXUtils.getIntAttributeOrThrow(attributes,
								TEX_X);
						int y = SAXUtils.getIntAttributeOrThrow(attributes,
								TEX_Y);
						int w = SAXUtils.getIntAttributeOrThrow(attributes,
								TEX_DX);
						int h = SAXUtils.getIntAttributeOrThrow(attributes,
								TEX_DY);
						int id = SAXUtils.getIntAttributeOrThrow(attributes,
								TEX_ID);
						// required attribute, its value is not used
						SAXUtils.getAttributeOrThrow(attributes, TEX_NAME);

						// id must fall in 0..no-1: with no=4, an id of 4 throws and the whole load
						// returns null. A transform of 0 keeps the region unrotated.
						img[id] = Image.createImage(loadImg, x, y, w, h, 0);

					}
				}
			};

			saxParser.parse(getClass().getResourceAsStream(filename), handler);
			return img;

		} catch (Exception i) {
			return null;
		}

	}

	Image add(String ID) {
		try {
			// The leading slash makes the name absolute from the jar root, so "a.png" is read as
			// "/a.png".
			return Image.createImage("/" + ID);

		} catch (Exception i) {
			return null;
		}
	}

}
