/*
 * Listener callbacks for the start, end, successful result (method name plus data) and failure of
 * a request.
 */
package com.ixvinor.deliveryanything.data.wsmodel;

public interface IWsdl2CodeEvents
{
	public void Wsdl2CodeStartedRequest();

	public void Wsdl2CodeFinished(String methodName, Object Data);

	public void Wsdl2CodeEndedRequest();

	public void Wsdl2CodeFinishedWithException(Exception ex);
}
