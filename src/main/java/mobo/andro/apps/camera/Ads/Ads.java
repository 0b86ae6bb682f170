/*
 * Holds one promoted-app entry for the ads list: its package name, icon URL, display name, and
 * whether that package is installed on the device. AdsActivity builds these entries from the
 * server reply, and AdsAdapter reads them to fill each row.
 */
package mobo.andro.apps.camera.Ads;

public class Ads {

    boolean install;
    String app_pakage;
    String app_icon;
    String app_name;

    /**
     * The argument order differs from the field order: package, icon, install flag, then name.
     */
    public Ads(String app_pakage, String app_icon, boolean install, String app_name) {
        this.app_pakage = app_pakage;
        this.app_icon = app_icon;
        this.install = install;
        this.app_name = app_name;
    }

    public boolean isInstall() {
        return install;
    }

    public void setInstall(boolean install) {
        this.install = install;
    }

    public String getApp_pakage() {
        return app_pakage;
    }

    public void setApp_pakage(String app_pakage) {
        this.app_pakage = app_pakage;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
