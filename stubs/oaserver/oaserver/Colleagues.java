// Part of the OA server stand-in (stubs/oaserver), which replaces the company's backend. Colleagues
// is the address book the contact picker reads: getUserList answers the people of the caller's
// current company (table users, by their jobs), as ContactListBean reads them.
package oaserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static oaserver.Store.l;
import static oaserver.Store.s;

public class Colleagues implements OaServer.Area {
    @Override
    public void register(OaServer s) {
        s.on("getUserList", this::userList);
    }

    /** {userlist: [{userid, username, headportrait, must}]}: everyone with a job in the caller's company. */
    private Object userList(Req r) {
        long org = l(r.user, "organizationId");
        JsonArray list = new JsonArray();
        for (JsonObject u : r.store().where("users", u -> Account.job(u, org) != null)) {
            JsonObject o = new JsonObject();
            o.addProperty("userid", l(u, "id"));
            o.addProperty("username", s(u, "name"));
            o.addProperty("headportrait", r.abs(s(u, "headportrait")));
            o.addProperty("must", 0);
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("userlist", list);
        return out;
    }
}
