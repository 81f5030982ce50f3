package com.ixvinor.deliveryanything.ulti;

import java.net.URLEncoder;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.xml.sax.InputSource;

import com.ixvinor.deliveryanything.data.wsmodel.ASMXResource;

public class GeolocationUlti {

	/**
	 * 
	 * @param address : for describing a location:
	 * 
	 *            "street, city, province, country".
	 * 
	 *            eg: "1 Sample St, Springfield, Country"
	 * @return the postal code, or 0 if none is found
	 */
	public static int getZipCodeFromAddress(String address) {
		XPath xpath = XPathFactory.newInstance().newXPath();
		int zip = 0;
		// Selects long_name of the postal_code component in the Google Geocoding XML reply.
		String expression = "//GeocodeResponse/result/address_component[type=\"postal_code\"]/long_name/text()";
		// evaluate fetches this URL over the network and blocks until it answers.
		InputSource inputSource = new InputSource(ASMXResource.SERVER + "maps/api/geocode/xml?address="
				+ URLEncoder.encode(address) + "&sensor=true");
		try {
			// An absent or non-numeric code makes Integer.valueOf throw, which is caught below, so
			// 0 is returned.
			String zipcode = (String) xpath.evaluate(expression, inputSource, XPathConstants.STRING);
			if (zipcode != null) {
				zip = Integer.valueOf(zipcode);
			}
		} catch (XPathExpressionException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
		return zip;
	}

}
