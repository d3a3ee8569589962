package hello;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Stand-in for an engine's SAX helper that no registry serves:
 * an attribute's value, or a SAXException naming the missing attribute.
 */
public class SAXUtils {
	public static String getAttributeOrThrow(Attributes attributes, String name) throws SAXException {
		String value = attributes.getValue(name);
		if (value == null)
			throw new SAXException("No value found for attribute: " + name);
		return value;
	}

	public static int getIntAttributeOrThrow(Attributes attributes, String name) throws SAXException {
		return Integer.parseInt(getAttributeOrThrow(attributes, name));
	}
}
