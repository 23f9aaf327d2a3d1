// Stand-in for the ad mediation SDK's network request: POSTs a file, to loopback hosts only (others fail unsent).
package com.elravo.sdk.common.net.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class NetRequest {
    private final String file;
    private final String url;

    NetRequest(String file, String url) {
        this.file = file;
        this.url = url;
    }

    public NetResponse execute() {
        try {
            URL target = new URL(url);
            if (!"127.0.0.1".equals(target.getHost()) && !"localhost".equals(target.getHost())) {
                return new NetResponse(-1, null);
            }
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(Files.readAllBytes(Paths.get(file)));
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new NetResponse(code, body.toString(StandardCharsets.UTF_8.name()));
        } catch (IOException e) {
            return new NetResponse(-1, null);
        }
    }
}
