package com.simibubi.create.api.connectivity;

/** Stand-in for Create's {@code ConnectivityHandler}: only the members this mod calls. */
public class ConnectivityHandler {
}
