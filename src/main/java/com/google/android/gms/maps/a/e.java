/*
 * Declares a binder interface extending IInterface. Every method may throw RemoteException. Most
 * of them take no arguments, and the rest pass Bundles, b wrappers, StreetViewPanoramaOptions or a
 * w callback.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface e extends IInterface {
    void E_() throws RemoteException;

    /**
     * This is the only method that returns a value: it takes two b wrappers and a Bundle and gives
     * back another b.
     */
    com.google.android.gms.b.b a(com.google.android.gms.b.b wrapper, com.google.android.gms.b.b otherWrapper, Bundle bundle)
            throws RemoteException;

    void a(Bundle bundle) throws RemoteException;

    void a(com.google.android.gms.b.b wrapper, StreetViewPanoramaOptions options, Bundle bundle) throws RemoteException;

    void a(w callback) throws RemoteException;

    void b() throws RemoteException;

    void b(Bundle bundle) throws RemoteException;

    void c() throws RemoteException;

    void d() throws RemoteException;

    void e() throws RemoteException;

    void f() throws RemoteException;

    void g() throws RemoteException;
}
