/*
 * A secondary always-on-top window that loads SceneBaseHolder.fxml into a 310 by 200 scene, titles
 * itself in the current language and shows as soon as it is constructed. The constructor publishes
 * itself through the static instance and stage13 fields so other classes can reach the open
 * window.
 */
package DradaTix;

import java.io.IOException;
import java.net.URL;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.stage.Stage;

public class SceneBaseHolder extends Stage {
	public static SceneBaseHolder instance; // コントローラインスタンスを保持する変数
	public static boolean alivef = true;
	public static Stage stage13;
	public static String Img_favicon = "/images/ICON-00.jpg"; //***正式版

	private static String[] str_page1Name =
		{"基底ホルダーリスト","Base Holder List","基本持有者名單"};
    public static boolean unshow = false;


	public SceneBaseHolder(Stage stage) {
		
        // instance is assigned before the FXML loads, so code run during loading already sees this
        // stage.
        instance = this; //This is　Mandatory！！
	    URL fxml = getClass().getResource("/DradaTix/SceneBaseHolder.fxml");
		FXMLLoader loader = new FXMLLoader(fxml);
		Pane pane = null;
		try {
			pane = loader.load();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Scene scene = new Scene(pane, 310, 200);	
		setTitle(str_page1Name[MyApp.genre]);
	    getIcons().add(new Image(this.getClass().getResourceAsStream(Img_favicon)));
		stage13 = this;
        stage13.setMaxWidth(535);
        stage13.setMaxHeight(370); 
        setScene(scene);
    		setAlwaysOnTop(true);
		show();

        // The minimum size is read after show, when the stage has its laid-out size, so the window
        // cannot be made smaller than it opened.
        setMinWidth(getWidth());
        setMinHeight(getHeight());

	}
}
