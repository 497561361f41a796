package app.api;

/**
 * Wraps {@link DirectoryClientProvider#DIRECTORY_CLIENT_PROVIDER}, which builds the
 * {@link DirectoryApi} client.
 */
public abstract class DirectoryServiceHolder {
    /**
     * The provider is passed uncalled. Its a() builds a new DirectoryApi client each time it is
     * called.
     */
    public static final p3.g service =
            new p3.g(DirectoryClientProvider.DIRECTORY_CLIENT_PROVIDER);

}
