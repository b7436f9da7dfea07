package com.briroria.draritra.coach.client.lib_net.converter;

import com.briroria.draritra.coach.client.lib_net.IConverter;

/**
 * Base of the body converters a net config supplies (see app.net.converter.JsonConverter).
 */
public abstract class BaseConverter<T> implements IConverter<T> {
}
