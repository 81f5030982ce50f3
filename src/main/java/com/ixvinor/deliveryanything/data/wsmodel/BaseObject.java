package com.ixvinor.deliveryanything.data.wsmodel;

import org.ksoap2.serialization.KvmSerializable;

/**
 * Base class for KvmSerializable web service objects.
 */

public abstract class BaseObject implements KvmSerializable {
    /**
     * Default SOAP namespace available to subclasses.
     */
    protected static final String NAMESPACE = "http://tempuri.org/";
}
