/*
 * Screen that, when created, requests album jump details for a fixed pair of ids and shows the
 * result: a toast with the info text when the callback id is nonzero, otherwise the album name
 * followed by the actor in the text view.
 */
package com.letv.core.http.simple;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.e_2;
import com.letv.core.f_2;
import com.letv.coresdk.a.e;

public class MainActivity extends Activity {
	TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(f_2.b);
		tv = (TextView)findViewById(e_2.b);
		// 构建参数
		final int pid = 10141;
		int vid = 2;
		SimpleParameter parameters = new SimpleParameter(pid, vid);
		// 发起请求
		SimpleRequest request = new SimpleRequest(this,new e() {
			@Override
			public void callback(int id, String info, String tag,
					Object result) {
				//失败
				if (id != 0) {
					Toast.makeText(MainActivity.this, info, Toast.LENGTH_SHORT)
							.show();
				} else {
					String name = ((AlbumJumpDetail)((CommonResponse)result).getData()).getName();
					String actor = ((AlbumJumpDetail)((CommonResponse)result).getData()).getActor();
					tv.setText(name + actor);
				}
			}
		});
		// The request is sent with the query parameters combined from pid and vid.
		request.execute(parameters.combineParams());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
