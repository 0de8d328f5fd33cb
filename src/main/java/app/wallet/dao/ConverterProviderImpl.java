package app.wallet.dao;

import java.util.Collections;
import java.util.List;

/**
 * Converter lookup for SyncMarker, a DAO that declares no queries: it needs no type converters.
 */
public final class ConverterProviderImpl {
    private ConverterProviderImpl() {
    }

    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
