package app.api;

import C3.k_2;

import R3.t_2;
import R3.u_2;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Function objects selected by {@link #id}: {@link #EMPTY_TOKEN_PROVIDER} always
 * returns null; {@link #DIRECTORY_CLIENT_PROVIDER} builds the {@link DirectoryApi}
 * client for the directory host, without the bearer-token and session-expiry
 * interceptors that {@link ApiClients} adds.
 */
public final class DirectoryClientProvider extends k_2 implements B3.a_2 {
    /**
     * The first constructor argument is the superclass arity. id selects the branch in a(): 0
     * returns null, anything else builds a client.
     */
    public static final DirectoryClientProvider EMPTY_TOKEN_PROVIDER = new DirectoryClientProvider(0, 0);
    public static final DirectoryClientProvider DIRECTORY_CLIENT_PROVIDER = new DirectoryClientProvider(0, 1);
    public final int id;

    public DirectoryClientProvider(int arity, int id)   {
        super(arity);
        this.id = id;
    }

    @Override
    public final Object a() {
        switch (id){
            case 0 -> {
                return null;
            }
            // Each call to this branch builds a new client. Nothing is cached here.
            default -> {
                F0.i_2 serviceBuilder = new F0.i_2(13);
                serviceBuilder.f("https://parent-portal.example/api/directory/v1/");
                t_2 clientBuilder = new t_2();
                TimeUnit unit = TimeUnit.SECONDS;
                // Both values are 10 seconds, against 15 in ApiClients.createClient.
                clientBuilder.r = S3.b_2.b(10L, unit);
                clientBuilder.s = S3.b_2.b(10L, unit);
                serviceBuilder.i = new u_2(clientBuilder);
                ((ArrayList) serviceBuilder.k).add(new i4.JsonConverterFactory(new Gson()));

                DirectoryApi api = (DirectoryApi) serviceBuilder.g().c(DirectoryApi.class);
                return api;
            }
        }
    }
}
