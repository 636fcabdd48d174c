// Stand-in for the phone maker's OAID service (MSA): gives the device's ids.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
