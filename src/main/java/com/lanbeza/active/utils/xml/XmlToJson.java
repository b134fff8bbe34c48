package com.lanbeza.active.utils.xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.leibnizcenter.xml.helpers.DomHelper;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML text to JSON: the root element becomes the only key of the result. An element's attributes
 * and child elements become keys of its object; a repeated child name becomes an array; an element
 * with only text becomes that text, and text beside attributes or children goes under "content".
 * Values stay strings. Text that does not parse gives an empty object.
 */
public class XmlToJson {

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            return new XmlToJson(xml);
        }
    }

    private final JSONObject json;

    private XmlToJson(String xml) {
        JSONObject result = new JSONObject();
        try {
            Element root = DomHelper.parse(xml).getDocumentElement();
            result.put(root.getNodeName(), convert(root));
        } catch (Exception e) {
            e.printStackTrace();
            result = new JSONObject();
        }
        json = result;
    }

    public JSONObject toJson() {
        return json;
    }

    private static Object convert(Element element) throws JSONException {
        JSONObject obj = new JSONObject();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attribute = attributes.item(i);
            obj.put(attribute.getNodeName(), attribute.getNodeValue());
        }
        StringBuilder text = new StringBuilder();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                String name = child.getNodeName();
                Object value = convert((Element) child);
                Object existing = obj.opt(name);
                if (existing == null) {
                    obj.put(name, value);
                } else if (existing instanceof JSONArray) {
                    ((JSONArray) existing).put(value);
                } else {
                    obj.put(name, new JSONArray().put(existing).put(value));
                }
            } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        String content = text.toString().trim();
        if (obj.length() == 0) {
            return content;
        }
        if (!content.isEmpty()) {
            obj.put("content", content);
        }
        return obj;
    }
}
