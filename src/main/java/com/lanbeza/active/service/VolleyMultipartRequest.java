package com.lanbeza.active.service;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Volley request that posts multipart/form-data: the text fields of getParams() and the files of
 * getByteData(), and hands back the raw NetworkResponse.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    private static final String LINE_END = "\r\n";
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /** The file parts, keyed by form field name; none by default. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bos);
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    writeHeader(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + LINE_END);
                    out.write((LINE_END + e.getValue() + LINE_END).getBytes(StandardCharsets.UTF_8));
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> e : data.entrySet()) {
                    DataPart part = e.getValue();
                    writeHeader(out, "Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                            + part.getFileName() + "\"" + LINE_END
                            + (part.getType() != null ? "Content-Type: " + part.getType() + LINE_END : ""));
                    out.writeBytes(LINE_END);
                    out.write(part.getContent());
                    out.writeBytes(LINE_END);
                }
            }
            out.writeBytes("--" + boundary + "--" + LINE_END);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void writeHeader(DataOutputStream out, String header) throws IOException {
        out.writeBytes("--" + boundary + LINE_END);
        out.write(header.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /** One file of the form: its name, bytes and optional content type. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String name, byte[] data) {
            this(name, data, null);
        }

        public DataPart(String name, byte[] data, String mimeType) {
            fileName = name;
            content = data;
            type = mimeType;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
