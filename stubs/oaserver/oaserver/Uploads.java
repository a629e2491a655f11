// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Uploads is
// the "upload" call of both channels: Retrofit's multipart (filetype part + file part) and xUtils'
// multipart (json part + file part). The file is kept (OaServer.saveFile, table "files") and served
// back at /files/<name>; a type 19 file becomes the user's picture; the answer is the FileUploadBean the callers read.
package oaserver;

import com.google.gson.JsonObject;

public class Uploads implements OaServer.Area {
    @Override
    public void register(OaServer s) {
        s.on("upload", this::upload);
    }

    private Object upload(Req r) throws Exception {
        if (r.uploads.isEmpty()) throw OaServer.fail("没有收到文件");
        JsonObject f = r.server.saveFile(r.uploads.get(0), r.uid(), r.str("filetype", ""));
        // File type 19 is the user's own picture (MineViewModel's avatar upload).
        if ("19".equals(r.str("filetype", ""))) r.user.addProperty("headportrait", Store.s(f, "path"));
        JsonObject d = new JsonObject();
        d.addProperty("pathFilename", Store.s(f, "path"));
        d.addProperty("showPathFilename", r.abs(Store.s(f, "path")));
        d.addProperty("uploadtime", Store.s(f, "uploadtime"));
        r.msg = "上传成功";
        return d;
    }
}
